package lorvilia.opencart.mobikul.Model.AddToWishlist

import lorvilia.opencart.mobikul.Model.BaseModel.BaseModel

/** The shop's answer to an add-to-wishlist request. */
class AddtoWishlist : BaseModel()
