/*
 * The base of the shop's answer types; Gson fills the private fields by name, and the getters only
 * read them.
 */
package lorvilia.opencart.mobikul.Model.BaseModel;

/**
 * The shop's plain answer: error 0 on success, and a message to show; adding to the cart also
 * gives the cart's total, such as "2 item(s) - $180.00".
 */
public class BaseModel {
    /**
     * A missing error key leaves 0, which reads as success.
     */
    private int error;
    private String message;
    private String total;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal() {
        return total;
    }
}
