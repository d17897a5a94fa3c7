// Stand-in for a tip-dialog library's manager (tipdialog.DialogManager, not served): shows the
// tip's text as a plain toast over the host activity.
package tipdialog;

import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DialogManager {
    private AppCompatActivity host;
    private DialogContent content;

    public static void setup(DialogManager manager, AppCompatActivity host, DialogContent content, WindowManager windowManager) {
        manager.host = host;
        manager.content = content;
    }

    public static void show(DialogManager manager) {
        if (manager.host == null || manager.content == null || manager.host.isFinishing()) {
            return;
        }
        Toast.makeText(manager.host, manager.content.text, Toast.LENGTH_SHORT).show();
    }
}
