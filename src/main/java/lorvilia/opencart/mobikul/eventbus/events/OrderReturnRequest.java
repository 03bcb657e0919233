/*
 * An immutable event object carrying the id of the order whose return is being asked for.
 */
package lorvilia.opencart.mobikul.eventbus.events;

/**
 * Asks for a return of the given order.
 */
public class OrderReturnRequest {
    private final String orderId;

    public OrderReturnRequest(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
