package lorvilia.opencart.mobikul;

/**
 * The product screen, opened with the extras "idOfProduct" and "nameOfProduct".
 */
public class ViewProductSimple extends BaseActivity {
}
