/*
 * Turns a list of HistoryItem values into RecyclerView rows: each inflated row gets a ViewHolder
 * that looks up its coin and type text views once, and each bind copies one item's two strings
 * into them. The adapter reads the list it was handed directly, so the row count and order follow
 * that list.
 */
package app.core.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeno.catblastea.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public List<HistoryItem> items;
    public Context context;

    public HistoryAdapter(List<HistoryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        holder.coin.setText(item.coin);
        holder.type.setText(item.type);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView coin, type;

        public ViewHolder(View itemView) {
            super(itemView);
            coin = itemView.findViewById(R.id.coin);
            type = itemView.findViewById(R.id.type);
        }
    }
}
