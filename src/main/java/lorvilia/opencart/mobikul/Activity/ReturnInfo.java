package lorvilia.opencart.mobikul.Activity;

import lorvilia.opencart.mobikul.BaseActivity;

/**
 * The return screen of an order, opened with the order id extra (AppConstants.OrderExtras).
 */
public class ReturnInfo extends BaseActivity {
}
