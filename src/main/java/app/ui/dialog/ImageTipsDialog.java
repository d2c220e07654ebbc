/*
 * Builds a centered, scale-animated tips dialog that shows an ImageBean's category name and
 * description. Back and taps outside cancel it, and a tap on the close icon or on the root layout
 * dismisses it through the debounced onClick.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.dorrifen.app.R;
import com.dorrifen.app.entity.ImageBean;
import com.dorrifen.app.widget.LastLineSpaceTextView;
import app.aop.Debounce;

public final class ImageTipsDialog extends BaseDialog.Builder<ImageTipsDialog> {

    public final LastLineSpaceTextView titleView;
    public final LastLineSpaceTextView descView;
    public final ImageView closeButton;
    public final LinearLayout rootLayout;

    public ImageTipsDialog(Context context, ImageBean item) {
        super(context);
        setContentView(R.layout.dialog_image_tips);
        // 设置动画效果
        setAnimStyle(AnimAction.ANIM_SCALE);
        // 设置重力
        setGravity(Gravity.CENTER);
        // 设置背景的透明度
        setBackgroundDimAmount(0.5f);

        // Both cancel paths are enabled, unlike the update dialog, which starts non-cancelable.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        closeButton = findViewById(R.id.iv_close); // 提醒对话框上的叉叉按钮
        rootLayout = findViewById(R.id.ll_root);

        titleView.setText(item.getCate_name());
        descView.setText(item.getDesc());

        // Because the root layout is registered too, a tap anywhere on the content closes the
        // dialog, not only on the close icon.
        setOnClickListener(closeButton, rootLayout);

    }

    @Debounce
    @Override
    public void onClick(View view) {
        // Only these two views have listeners, so every click that reaches here dismisses.
        if (view == closeButton ||
                view == rootLayout) {
            dismiss();
        }


    }


}
