// Stands in for Toasty (es.dmoral.toasty), which is not served here: a small working replacement
// with the four calls BaseApplication.makeToast makes. Each returns a Toast whose view is a
// TextView on a rounded background coloured by type (error red, success green, warning orange,
// info blue).
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int WARNING_COLOR = Color.parseColor("#E65100");
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return custom(context, message, duration, ERROR_COLOR);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return custom(context, message, duration, SUCCESS_COLOR);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return custom(context, message, duration, WARNING_COLOR);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        // Real Toasty adds a type icon to these calls by default; these toasts carry only text.
        return custom(context, message, duration, INFO_COLOR);
    }

    /**
     * The toast is built with its own view rather than by Toast.makeText, whose toasts have no
     * view once an app targets API 30 or higher; the caller reads getView().
     */
    private static Toast custom(Context context, CharSequence message, int duration, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding((int) (24 * density), (int) (12 * density),
                (int) (24 * density), (int) (12 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        textView.setBackground(background);

        Toast toast = new Toast(context);
        toast.setView(textView);
        toast.setDuration(duration);
        return toast;
    }
}
