/*
 * Keeps DiyTextConfig.singleTextColors, one color per character, in step with the edit box. Each
 * change inserts entries in the current textColor for added characters or removes entries for
 * deleted ones. A final pass then trims the list from the end until it is no longer than the text.
 * When supportsFontXX is false, the text is also passed to the handwriting view.
 */
package app.diy.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

import java.util.ArrayList;
import java.util.Collections;

// =============================================
// 文本内容监听器
// =============================================
public class DiyTextWatcher implements TextWatcher {
    public final Diy_text_edit editText;

    public DiyTextWatcher(Diy_text_edit editActivity) {
        this.editText = editActivity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("Diy_text_edit_2", "CharSequence==" + s.length() + ",count==" + count);
        Log.d("Diy_text_edit_2", "count:" + count);
        Log.d("Diy_text_edit_2", "start:" + start);
        Log.d("Diy_text_edit_2", "before:" + before);
        Log.d("Diy_text_edit_2", "Diy_Global_Parameter.text_color.size():" + DiyTextConfig.singleTextColors.size());
        if (!editText.supportsFontXX)
        {
            editText.handWritingView.setCharSequence(s);
        }

        final int textLength = s.length();
        // Growth inserts count - before entries at start + before; typing two characters over one
        // selected character at position 2 gives start 2, before 1, count 2, so one entry goes in
        // at index 3.
        if (textLength > DiyTextConfig.singleTextColors.size()) {
            Log.d("Diy_text_edit_2", "添加");
            if (s.length() == count && 0 != DiyTextConfig.singleTextColors.size()) {
                final int width = count - before;
                final int mark = start + before;
                if (width > 0) {
                    DiyTextConfig.singleTextColors.addAll(mark, new ArrayList<Integer>(Collections.nCopies(width, DiyTextConfig.textColor)));
                }
            } else {
                final int width = count - before;
                final int mark = start + before;
                if (width > 0) {
                    DiyTextConfig.singleTextColors.addAll(mark, new ArrayList<Integer>(Collections.nCopies(width, DiyTextConfig.textColor)));
                }
            }
        } else if (s.length() < DiyTextConfig.singleTextColors.size()) {
            Log.d("Diy_text_edit_2", "删除:" + s.length());
            //全选删除
            if (s.length() == 0) {
                DiyTextConfig.singleTextColors.clear();
            } else {
                // With nothing typed, start to start + before is cleared; for a replacement the
                // first count entries stay and start + count to start + before is cleared, capped
                // at the list size. Replacing three characters at 1 with one clears indices 2 and
                // 3.
                if (count == 0) {
                    // The entries of all deleted characters are removed here. Any remainder is
                    // handled by the trim below.
                    DiyTextConfig.singleTextColors.subList(start, Math.min(start + before, DiyTextConfig.singleTextColors.size())).clear();
                } else {
                    DiyTextConfig.singleTextColors.subList(start + count, Math.min(start + before, DiyTextConfig.singleTextColors.size())).clear();
                }
            }
        } else {
            Log.d("Diy_text_edit_2", "等于");
        }
        /** 补丁补丁，手打字或者复制时，有时删不干净  */
        if (s.length() < DiyTextConfig.singleTextColors.size()) {
            // Any surplus left after the steps above is removed from the end, one entry per extra
            // color, so the list never ends longer than the text.
            int tmpColorLength = DiyTextConfig.singleTextColors.size();
            int tmpColorDelta = tmpColorLength - s.length();
            for (int i = 0; i < tmpColorDelta; i++) {
                Log.w("Diy_text_edit_2", "i:" + i);
                DiyTextConfig.singleTextColors.remove(tmpColorLength - i - 1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
