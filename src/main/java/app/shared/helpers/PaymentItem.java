/*
 * One payment row: amount, method, status and date as display strings, fixed at construction and
 * shown unchanged by PaymentAdapter.
 */
package app.shared.helpers;

public class PaymentItem {
    public final String amount;
    public final String method;
    public final String status;
    public final String date;

    public PaymentItem(String amount, String method, String status, String date) {
        this.amount = amount;
        this.method = method;
        this.status = status;
        this.date = date;
    }
}
