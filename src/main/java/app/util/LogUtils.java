package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welrelor.sslight.widget.SetSpeedView;

import java.util.Collection;
import java.util.List;

/**
 * Small shared helpers for building log and display strings and writing them to the debug log
 * (Log.d with the given tag), plus a few view one-liners that many screens repeat.
 */
public class LogUtils {

    // ---------------------------------------------------------------- string building

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * A builder holding a followed by b.
     */
    public static StringBuilder newBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder messageBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startMessage(String start) {
        return new StringBuilder(start);
    }

    /**
     * a followed by b, e.g. join("animal/", "dinosaur") gives "animal/dinosaur".
     */
    public static String join(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    /**
     * Appends a and b to sb and returns the whole text.
     */
    public static String concat(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String formatMessage(String start, Object value) {
        return start + value;
    }

    /**
     * Appends value and the closing character, e.g. "...v=" + 5 + '}'.
     */
    public static String appendEnd(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String closeWith(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    // ---------------------------------------------------------------- logging

    /**
     * Logs sb + value under tag.
     */
    public static void log(StringBuilder sb, Object value, String tag) {
        Log.d(tag, sb.append(value).toString());
    }

    /**
     * Logs prefix + value under tag.
     */
    public static void log(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static void appendAndLog(StringBuilder sb, Object value, String tag) {
        log(sb, value, tag);
    }

    public static void logAppended(StringBuilder sb, Object value, String tag) {
        log(sb, value, tag);
    }

    public static void logValue(StringBuilder sb, Object value, String tag) {
        log(sb, value, tag);
    }

    public static void logValue(String prefix, Object value, String tag) {
        log(prefix, value, tag);
    }

    public static void logWithValue(StringBuilder sb, Object value, String tag) {
        log(sb, value, tag);
    }

    public static void logWithValue(String prefix, Object value, String tag) {
        log(prefix, value, tag);
    }

    public static void logInt(StringBuilder sb, int value, String tag) {
        log(sb, value, tag);
    }

    public static void logInt(String prefix, int value, String tag) {
        log(prefix, value, tag);
    }

    public static void logBuilderInt(StringBuilder sb, int value, String tag) {
        log(sb, value, tag);
    }

    public static void logNumber(String prefix, Object value, String tag) {
        log(prefix, value, tag);
    }

    public static void logLocation(String prefix, Object value, String tag) {
        log(prefix, value, tag);
    }

    public static void logString(String prefix, Object value, String tag) {
        log(prefix, value, tag);
    }

    public static void logBoolean(String prefix, boolean value, String tag) {
        log(prefix, value, tag);
    }

    public static void logBool(String prefix, boolean value, String tag) {
        log(prefix, value, tag);
    }

    public static void logFlag(String prefix, boolean value, String tag) {
        log(prefix, value, tag);
    }

    /**
     * Logs sb + the size of list.
     */
    public static void logSize(Collection<?> list, StringBuilder sb, String tag) {
        log(sb, list.size(), tag);
    }

    public static void logList(Collection<?> list, StringBuilder sb, String tag) {
        log(sb, list.size(), tag);
    }

    /**
     * Logs two prefix/value pairs, each under its own tag.
     */
    public static void logPair(String prefix1, Object value1, String tag1, String prefix2, Object value2, String tag2) {
        log(prefix1, value1, tag1);
        log(prefix2, value2, tag2);
    }

    public static void logPair(String prefix, Object value, String tag) {
        log(prefix, value, tag);
    }

    public static void logIntPairs(String prefix1, int value1, String tag1, String prefix2, int value2, String tag2) {
        logPair(prefix1, value1, tag1, prefix2, value2, tag2);
    }

    /**
     * Logs sb + value under tag and returns a new builder starting with next.
     */
    public static StringBuilder logAndStartNext(StringBuilder sb, Object value, String tag, String next) {
        log(sb, value, tag);
        return new StringBuilder(next);
    }

    public static StringBuilder appendLogAndNext(StringBuilder sb, Object value, String tag, String next) {
        return logAndStartNext(sb, value, tag, next);
    }

    /**
     * Shows the speed on the speed bar and returns a builder for the log line that follows.
     */
    public static StringBuilder beginLog(SetSpeedView view, int speed, String start) {
        view.setProgress(speed);
        return new StringBuilder(start);
    }

    public static StringBuilder buildMessage(SetSpeedView view, int speed, String start) {
        return beginLog(view, speed, start);
    }

    // ---------------------------------------------------------------- views

    /**
     * Sets sb + value + suffix as the text, e.g. "80%".
     */
    public static void setAppendedText(StringBuilder sb, Object value, String suffix, TextView view) {
        view.setText(sb.append(value).append(suffix).toString());
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static GradientDrawable createShape(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    /**
     * Applies lp to view, puts the dialog's window at gravity and sets whether a touch outside
     * closes it; returns the window for further settings.
     */
    public static Window configureWindow(View view, ViewGroup.LayoutParams lp, Dialog dialog, int gravity, boolean cancelOnTouchOutside) {
        view.setLayoutParams(lp);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        return window;
    }

    // ---------------------------------------------------------------- lists

    /**
     * Adds value to list and returns index + step (a loop step that also fills the list).
     */
    public static int addAndAdvance(int value, List<Integer> list, int index, int step) {
        list.add(value);
        return index + step;
    }

    public static int addPointAndAdvance(int value, List<Integer> list, int index, int step) {
        return addAndAdvance(value, list, index, step);
    }
}
