package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.dorrifen.app.R;
import com.dorrifen.app.widget.CssTextView;
import app.aop.Debounce;
import app.ui.handlers.PrivacyDialogHandler;

/**
 * 隐私协议对话框
 */

public final class PrivacyProtocolDialog extends BaseDialog.Builder<PrivacyProtocolDialog> {
    public final TextView exitButton;
    public final TextView agreeButton;
    public final TextView titleView;
    public final CssTextView protocolTextView;

    /**
     * Receives the user's choice. When null, exit and the second agree press do nothing.
     */
    public PrivacyDialogHandler listener;

    public PrivacyProtocolDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy_protocol);
        // 设置动画效果
        setAnimStyle(AnimAction.ANIM_SCALE);
        // 设置重力
        setGravity(Gravity.CENTER);

        // Back and outside touches are disabled, so the user has to press one of the two buttons.
        setCancelable(false);
        // 设置背景的透明度
        setBackgroundDimAmount(0.3f);
        setCanceledOnTouchOutside(false);
        exitButton = findViewById(R.id.tv_exit);
        agreeButton = findViewById(R.id.tv_agree);
        titleView = findViewById(R.id.tv_privacy_title);
        protocolTextView = findViewById(R.id.desc);

        protocolTextView.addClickableText("《服务协议》", new ServiceProtocolLinkListener(this), false, ContextCompat.getColor(getContext(), com.base.R.color.C00D2F2));
        protocolTextView.addClickableText("《隐私政策》", new PrivacyPolicyLinkListener(this), false, ContextCompat.getColor(getContext(), com.base.R.color.C00D2F2));
        setOnClickListener(agreeButton, exitButton);
    }


    @Debounce
    @Override
    public void onClick(View view) {
        if (view == agreeButton) {
            // A null tag marks the first agree press. The text is swapped for the confirm content
            // and the button relabelled, and the tag then marks the second step. There a press
            // reports agreement to the listener as true.
            if (agreeButton.getTag() == null) {
                titleView.setText(getString(R.string.launch_protocol_content_title));
                protocolTextView.setText(getString(R.string.launch_protocol_content));
                // setText replaced the whole text, so both clickable titles are added again.
                protocolTextView.addClickableText("《服务协议》", new ServiceProtocolLinkListener(this), false, ContextCompat.getColor(getContext(), com.base.R.color.C00D2F2));
                protocolTextView.addClickableText("《隐私政策》", new PrivacyPolicyLinkListener(this), false, ContextCompat.getColor(getContext(), com.base.R.color.C00D2F2));
                agreeButton.setText(getString(R.string.common_confirm));
                agreeButton.setTag("tag");
            } else if (listener != null) {
                listener.onPrivacyChoice(getDialog(), true);
            }

        } else if (view == exitButton) {
            // Exit reports false to onPrivacyChoice; agreement reports true.
            if (listener != null) {
                listener.onPrivacyChoice(getDialog(), false);
            }
        }
    }


}
