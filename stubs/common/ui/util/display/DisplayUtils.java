// Stand-in for DisplayUtils (not served).
package common.ui.util.display;

public class DisplayUtils {
    public static int dp2px(int dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
