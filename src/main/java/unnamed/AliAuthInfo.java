/*
 * Carries one result code as a plain bean with a getter and a setter.
 */
package unnamed;

/** The Alipay sign-in's answer: 0 when the user authorised. */
public class AliAuthInfo {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
