package lorvilia.opencart.mobikul.Model.BaseModel;

/**
 * The shop's plain answer: error 0 on success, and a message to show.
 */
public class BaseModel {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
