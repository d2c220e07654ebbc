/*
 * Lists categories vertically. Each row shows a TypeEntity's name and styles itself from the
 * entity's choice flag: a white background with bold text when chosen, and a plain style
 * otherwise. It then attaches a TypeChoiceClickListener that carries the entity and its position.
 * That listener changes the choice flags and rebinds rows through notifyItemChanged.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.base.R;
import com.dorrifen.app.base.MAdapter;
import com.dorrifen.app.entity.TypeEntity;
import com.dorrifen.app.helper.WLinearLayoutManager;

public class TypeAdapter extends MAdapter {

    /**
     * This must be a ClassifyTabClickListener, which the click handler casts to. When it is null,
     * taps do nothing.
     */
    public TypeAdapterListener listener;

    public TypeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The manager is built with the adapter's own context rather than the one passed in.
        return new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public BaseAdapter.ViewHolder newViewHolder() {
        return new TypeAdapter.TypeViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves all positions, so parent and viewType are not used.
        return newViewHolder();
    }

    public interface TypeAdapterListener {}

    public final class TypeViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder{
        // Owning adapter, read by the click listener.
        final TypeAdapter adapter = TypeAdapter.this;
        public TextView label;
        public RelativeLayout container;

        private TypeViewHolder() {
            super(com.dorrifen.app.R.layout.type_item);
            label = findViewById(com.dorrifen.app.R.id.tv_image_title);
            container = findViewById(com.dorrifen.app.R.id.rl_title_bar);
        }

        @Override
        public void onBindView(int position) {
            // Each item must be a non-null TypeEntity.
            TypeEntity type = (TypeEntity) TypeAdapter.this.getItem(position);
            String name = type.getCate_name();
            label.setText(name);

            // Both branches set the background, text color and typeface, so a recycled row never
            // keeps the other state's styling.
            if (type.isChoice()){
                container.setBackgroundColor(ContextCompat.getColor(TypeAdapter.this.getContext(), R.color.white));
                label.setTextColor(ContextCompat.getColor(TypeAdapter.this.getContext(), R.color.blue));
                label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                container.setBackgroundColor(ContextCompat.getColor(TypeAdapter.this.getContext(), R.color.CFAFAFA));
                label.setTextColor(ContextCompat.getColor(TypeAdapter.this.getContext(), R.color.C3D3D3D));
                label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // The position is captured now, and the click handler uses it to decide which row
            // becomes chosen.
            container.setOnClickListener(new TypeChoiceClickListener(this, type, position));
        }
    }
}
