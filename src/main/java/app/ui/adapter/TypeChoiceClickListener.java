/*
 * Switches the category shown by a ClassifyFragment. On a tap it stores the new category id and
 * resets paging to page 1. It then marks only the tapped row as chosen in the fragment's category
 * list, clears the fragment's sub list and loads page 1.
 */
package app.ui.adapter;

import android.view.View;

import com.dorrifen.app.entity.TypeEntity;
import com.dorrifen.app.ui.fragment.ClassifyFragment;
import app.ui.listener.ClassifyTabClickListener;

import java.util.List;

public final class TypeChoiceClickListener implements View.OnClickListener {
    public final TypeAdapter.TypeViewHolder owner;
    public final TypeEntity type;
    public final int position;

    public TypeChoiceClickListener(TypeAdapter.TypeViewHolder owner, TypeEntity type, int position){
        this.owner = owner;
        this.type = type;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TypeAdapter.TypeAdapterListener listener = owner.adapter.listener;
        if (listener != null){
            // The adapter's listener must be a ClassifyTabClickListener, or this cast throws
            // ClassCastException.
            ClassifyFragment fragment = ((ClassifyTabClickListener) listener).fragment;
            if (type == null) {
                return;
            }
            int cateId = type.getId();
            // A tap on the category already shown stops here, so no reload happens.
            if (fragment.cateId == cateId){
                return;
            }
            // page and cateId change before the list checks below, so they stay updated even when
            // the method returns early on a null or empty list.
            fragment.page = 1;
            fragment.cateId = cateId;

            List<TypeEntity> data = fragment.itemAdapter.getData();
            if (data == null) {
                return;
            }
            if (data.size() == 0){
                return;
            }
            // Example: with three entries and position 1, rows 0 and 2 lose the flag and row 1
            // gains it, and all three are notified to rebind.
            for (int i=0; i<data.size(); i++){
                TypeEntity t = data.get(i);
                if (i == position){
                    t.setChoice(true);
                }else{
                    t.setChoice(false);
                }
                fragment.itemAdapter.notifyItemChanged(i);
            }

            // The sub list is cleared before loading, so results from the previous category are
            // not shown alongside page 1 of the new one.
            fragment.subAdapter.clearData();
            fragment.loadList(1);
        }
    }
}
