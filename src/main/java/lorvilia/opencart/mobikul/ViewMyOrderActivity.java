package lorvilia.opencart.mobikul;

/**
 * The order screen, opened with the extra "orderId".
 */
public class ViewMyOrderActivity extends BaseActivity {
}
