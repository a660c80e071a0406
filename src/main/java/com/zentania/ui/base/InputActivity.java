/*
 * Shows a single text input screen that a caller opens through launcher and that hands the entered
 * text back through a static listener. launcher puts the title, prefilled text, length limit and
 * check type into the intent, and onCreate reads them back and builds the view. The right title
 * button validates by check type, passes the text on and closes the screen. onDestroy clears the
 * static listener only if this screen installed it, so the listener of a newer launch survives.
 */
package com.zentania.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.common.PhoneValidator;
import com.zentania.common.StringUtil;

public class InputActivity extends BaseActivity {
    
    private EditText contentEt;
    
    private String title, content;
    
    private int checkType;

    TextView wordCountTv;

    /**
     * Holds -1 when no limit was passed; a positive value caps the input and is shown in the
     * counter.
     */
    int maxLength;
    
    public static final String CONTENT = "content";
    
    public static final String TITLE = "title";
    
    public static final String VALIDATE = "checktype";

    public static final String MAX_LENGTH="maxlength";
    
    /**
     * Check type values; any other value, such as the -1 default, skips validation.
     */
    public static final int CHECK_NAME = 1;
    
    public static final int CHECK_EMAIL = CHECK_NAME + 1;
                                                         
    /**
     * Static, so each launcher call replaces the listener of any earlier instance. A closed screen
     * clears its own, so the caller is not kept.
     */
    public static OnResultListener onResultListener;

    /**
     * Holds the listener that was current when this screen was created; onDestroy compares it to
     * tell whether a later launch has replaced it.
     */
    private OnResultListener launchListener;
    
    public static void launcher(Context context, String title, String content,int maxlength, int checkType,
        OnResultListener onResultListener) {
        Intent intent = new Intent(context, InputActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(MAX_LENGTH,maxlength);
        intent.putExtra(VALIDATE, checkType);
        // Stored before the start so the new screen's onCreate can capture it; context must be an
        // Activity because of the cast.
        InputActivity.onResultListener = onResultListener;
        ((Activity)context).startActivity(intent);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftTv:
                // The back button is handled here because this class replaces BaseActivity's
                // onClick.
                hideSoftInput();
                finish();
                break;
            
            case R.id.titleRightTv:
                
                hideSoftInput();
                String _content = contentEt.getText().toString();
                // Names must be non-blank and at least two characters long: ab passes, while a
                // shows an error and keeps the screen open.
                if (checkType == CHECK_NAME) {
                    if (StringUtil.isBlank(_content)) {
                        showToast(title + "不能为空");
                        return;
                    } else if (_content.length() < 2) {
                        showToast(title + "必须大于2位");
                        return;
                    }
                    
                } else if (checkType == CHECK_EMAIL) {
                    if (StringUtil.isBlank(_content)) {
                        // Blank input becomes an empty string before the email check, so
                        // whitespace never reaches the validator.
                        _content = "";
                    }
                    if (!PhoneValidator.isValidEmail(_content)) {
                        showToast(title + "格式不正确");
                        return;
                    }
                }
                
                // Reached only after validation passes; the text goes to the static listener and
                // then the screen closes.
                onResultListener.onInput(_content);
                finish();
                break;
            
            default:
                break;
        }
    }
    
    public interface OnResultListener {
        void onInput(String input);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_input);
        
        title = getIntent().getStringExtra(TITLE);
        content = getIntent().getStringExtra(CONTENT);
        // Missing extras default to -1, which means no length limit and no validation.
        maxLength = getIntent().getIntExtra(MAX_LENGTH,-1);
        checkType = getIntent().getIntExtra(VALIDATE, -1);
        launchListener = onResultListener;
        
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the screen is recreated, for example on rotation, so the
        // listener is kept then; one set by a newer launch is also left in place.
        if (isFinishing() && onResultListener == launchListener) {
            onResultListener = null;
        }
    }
    
    private void initView() {
        
        setTitle("返回", "输入内容");
        setTitleRight("确定");
        contentEt = (EditText)findViewById(R.id.etInput);
        
        wordCountTv = (TextView)findViewById(R.id.zishu);
        
        // setTitle above must run first, since it looks up titleNameTv, which this branch then
        // overwrites with the passed title.
        if (StringUtil.isNotEmpty(title)) {
            titleNameTv.setText(title);
            contentEt.setHint("请输入" + title);
        }

        // Only an explicit limit installs a LengthFilter, which also cuts down prefilled text that
        // is set later.
        if(maxLength!=-1){
            contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        
        contentEt.addTextChangedListener(new TextWatcher() {
            
            public void afterTextChanged(Editable s) {
                int currentWordCount = s.length();
                
                // With maxLength 20 and five characters typed the counter reads 5 / 20; without a
                // limit it shows only the count.
                if (maxLength > 0) {
                    wordCountTv.setText(currentWordCount + " / " + maxLength);
                } else {
                    wordCountTv.setText(currentWordCount + "");
                }
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        
        // The watcher is added before this setText, so the counter already reflects prefilled
        // text. The cursor is then placed at the end of what the length filter kept.
        if (StringUtil.isNotEmpty(content)) {
            contentEt.setText(content);
            Selection.setSelection(contentEt.getText(), contentEt.length());
        }
        
    }
}
