/*
 * Turns a list of PaymentItem values into RecyclerView rows: each inflated payment_item row gets a
 * ViewHolder that finds its amount, method, status and date views once, and each bind sets those
 * four texts from the item at that position. The list is read directly, so the rows follow it in
 * count and order.
 */
package app.shared.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeno.catblastea.R;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    public List<PaymentItem> items;
    public Context context;

    public PaymentAdapter(List<PaymentItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.payment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position stays below getItemCount, which is this list's size.
        PaymentItem item = items.get(position);
        holder.amount.setText(item.amount);
        holder.method.setText(item.method);
        holder.status.setText(item.status);
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView amount, method, status, date;

        public ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amount);
            method = itemView.findViewById(R.id.method);
            status = itemView.findViewById(R.id.status);
            date = itemView.findViewById(R.id.date);
        }
    }
}
