/*
 * Styles a given TitleBar with a white background and a title drawn in the C3D3D3D colour at size
 * 17, resolving both colours through ContextCompat against the stored Application.
 */
package wallpaper.app.core;

import android.app.Application;

import androidx.core.content.ContextCompat;

import com.dorrifen.app.R;
import com.dorrifen.app.widget.titlbar.TitleBar;

/**
 * The app's title bar style: white bar, dark title.
 */
public class TitleBarInitializer {

    public final Application application;

    public TitleBarInitializer(Application application) {
        this.application = application;
    }

    public void initialize(TitleBar titleBar) {
        titleBar.setBackgroundColor(ContextCompat.getColor(application, R.color.white));
        titleBar.titleView.setTextColor(ContextCompat.getColor(application, R.color.C3D3D3D));
        // TextView.setTextSize(float) takes scaled pixels, so the title is 17sp.
        titleBar.titleView.setTextSize(17);
    }
}
