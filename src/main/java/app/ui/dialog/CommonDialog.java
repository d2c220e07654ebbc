/*
 * Generic message dialog builder with a title, a message, a divider and a confirm button, laid out
 * centered with the iOS-style animation. Setters return the builder's own subtype B, so subclasses
 * keep their type while chaining calls. The divider's visibility follows the message text.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.widget.view.SmartTextView;
import com.dorrifen.app.R;
import app.aop.Debounce;

/**
 * B is the concrete subclass type; the unchecked (B) this casts in the setters rely on every
 * subclass passing itself as B.
 */
public class CommonDialog<B extends CommonDialog<?>> extends BaseDialog.Builder<B> {

    public  boolean enabled = true;
    // 容器布局
    public final ViewGroup container;
    // 标题
    public final SmartTextView titleView;
    // 消息
    public final TextView messageView;
    // 分割线
    public final View divider;
    // 确定按钮
    public final TextView confirmView;

    public CommonDialog(Context context) {
        super(context);
        // The content view must be set before the findViewById calls below, otherwise they cannot
        // find the child views.
        setContentView(R.layout.base_dialog_message2);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);
        container = findViewById(R.id.ll_layout);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        divider = findViewById(R.id.line2);
        confirmView = findViewById(R.id.tv_confirm);
        // Both the message and confirm views are routed to onClick.
        setOnClickListener(messageView, confirmView);
    }


    /**
     * Resolves the string resource and delegates to setMessageText, so the divider rule applies to
     * resource messages too.
     */
    public B setMessage(@StringRes int id) {
        setMessageText(getString(id));
        return (B) this;
    }

    public B setMessageText(CharSequence text) {
        messageView.setText(text);
        // Divider shows only for non-null, non-empty text; for example null or "" hides it with
        // GONE, while "Hi" shows it.
        divider.setVisibility(text!=null && !"".equals(text.toString())? View.VISIBLE : View.GONE);
        return (B) this;
    }


    public B setConfirmText(@StringRes int id) {
        String text = getString(id);
        confirmView.setText(text);
        return (B) this;
    }


    @Debounce
    @Override
    public void onClick(View view) {
        // no action besides the debounce check
    }
}
