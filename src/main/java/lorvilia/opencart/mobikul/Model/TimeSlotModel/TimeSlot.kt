/*
 * Gson maps the time slot answer: each slot has an integer id (0 when absent) and its delivery
 * date.
 */
package lorvilia.opencart.mobikul.Model.TimeSlotModel

import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel

/** The delivery time slots of one date. */
class TimeSlot : BaseModel() {
    var timeslots: List<Timeslot>? = null
}

class Timeslot {
    var id: Int = 0
    var deliverydate: String? = null
}
