/*
 * Copies the activity's title bar, browser view, progress bar and status layout from the inflated
 * view tree into its fields, failing at construction if a required view is absent or of another
 * type. unbind() nulls those fields and the target, so a second call throws IllegalStateException.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.R;

import com.dorrifen.app.widget.BrowserView;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.titlbar.TitleBar;

public class CommonBrowserActivity_ViewBinding implements Unbinder {
   private CommonBrowserActivity target;

   public CommonBrowserActivity_ViewBinding(CommonBrowserActivity target, View source) {
      this.target = target;
      target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
      target.mBrowserView = Utils.findRequiredViewAsType(source, R.id.mBrowserView, "field 'mBrowserView'", BrowserView.class);
      target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
      target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
   }

   @Override
   public void unbind() {
      // Copying to a local lets the target reference be cleared first while the fields are still
      // reachable through it.
      CommonBrowserActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.titleBar = null;
         target.mBrowserView = null;
         target.mProgressBar = null;
         target.statusLayout = null;
      }
   }
}
