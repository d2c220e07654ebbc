/*
 * Runs the shell command pm list package -3 and reads its output line by line. Each line becomes a
 * package name, and that package's PackageInfo is added to the list given at construction.
 * Packages that no longer resolve are skipped. Any other exception stops the reading but keeps
 * what was already added. Afterwards the process is destroyed and the same list object is stored
 * in Constant.installPackageList, so a caller holding that list sees each entry as soon as it is
 * added.
 */
package app.installed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.base.https.Logger;
import com.dorrifen.app.base.Constant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 通过 pm 命令获取已安装的第三方应用信息
 */
public final class InstalledAppsLoader implements Runnable {

    public final Activity activity;
    public final List packages;

    public InstalledAppsLoader(Activity activity, List packages) {
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public final void run() {
        String line;
        String packageName = "";
        PackageInfo packageInfo;
        Process process = null;
        try {
            PackageManager pm = activity.getPackageManager();
            // pm list package -3 获取第三方应用包名
            process = Runtime.getRuntime().exec("pm list package -3");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            do {
                if (((line = bufferedReader.readLine()) != null))
                {
                    // A line "package:a.b" gives "a.b". A line without the prefix is used
                    // unchanged as the name.
                    packageName = line.replace("package:", "");
                    try {
                        packageInfo = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
                    } catch (PackageManager.NameNotFoundException e) {
                        // removed since the listing: the others are still read
                        continue;
                    }
                    packages.add(packageInfo);
                    Logger.d("runCommand, line=" + line
                            + "packageInfo.packageName:" + packageInfo.applicationInfo.loadLabel(pm).toString());
                }else{
                    break;
                }
            } while (true);
        } catch (Exception e) {
            // Any other failure ends the loop; entries added so far are kept.
            Logger.d("runCommand,e=" + e);
        } finally {
            // ends the command and closes its streams
            if (process != null) {
                process.destroy();
            }
        }
        // Runs after both normal and failed reads, because the catch block swallows the exception.
        Constant.installPackageList = packages;
    }
}
