/*
 * Drives a chat input bar whose text is submitted to a WebView page, with an emoji panel that
 * takes turns with the soft keyboard. The constructor finds the icon, input and send views and the
 * panel's pager views, then wires four listeners: a text watcher that enables sending, a send
 * handler, a keyboard listener and a panel/keyboard switch. The emoji pager is built lazily by
 * initAdapter the first time the panel opens. Its pages are GridViews fed by EmojiGvAdapter, and
 * picks flow back through OnEmojiClickListener into the input.
 */
package com.ellano.zhicheng.html.core.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseActivity;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.fragment.me.LoginActivity;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BottomChatHelper {
    private Context mContext;
    private ImageView emojIv;
    private EditText inputChatContentEt;
    private ViewpagerAdapter adapter;
    private TextView sendBtn;

    private KPSwitchPanelLinearLayout mEmojKpLlyt;
    private ViewPager viewPager;
    private LinearLayout pointLlyt;
    /**
     * While this is null, tapping send as a logged-in user does nothing and keeps the typed text.
     */
    private WebView webView;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void hideEmoj() {
        if (mEmojKpLlyt != null){
            KPSwitchConflictUtil.hidePanelAndKeyboard(mEmojKpLlyt);
            emojIv.setImageResource(R.mipmap.ic_emoj);
        }
    }

    public BottomChatHelper(Context context, View view, final KPSwitchPanelLinearLayout emojKpLlyt) {
        this.mContext = context;
        emojIv = view.findViewById(R.id.chat_emoj_iv);
        inputChatContentEt = view.findViewById(R.id.chat_input_content_et);
        sendBtn = view.findViewById(R.id.chat_send_btn);
        mEmojKpLlyt = emojKpLlyt;
        // The pager and its dot row are looked up inside the panel, not inside view, so the panel
        // layout must contain both ids.
        viewPager = emojKpLlyt.findViewById(R.id.chat_emoji_vpager);
        pointLlyt = emojKpLlyt.findViewById(R.id.chat_emoji_point_llyt);
        // Send starts disabled; the watcher below keeps it enabled exactly while the input holds
        // at least one character.
        sendBtn.setEnabled(false);
        inputChatContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    sendBtn.setEnabled(true);
                    sendBtn.setTextColor(mContext.getResources().getColor(R.color.color_active));
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setTextColor(mContext.getResources().getColor(R.color.textcolor_e2e2e2));
                }
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked on every tap, so a user who logs in later can send without
                // rebuilding the helper. A missing or logged-out user is sent to LoginActivity and
                // the text stays in the input.
                UserInfo userInfo = PreferencesUtils.getUserInfo(mContext);
                if (userInfo != null && userInfo.isLogin()) {
                    if (webView != null) {
                        // 输入内容作为转义后的 JS 字符串传入
                        String cmd = "onsubmit(" + JSONObject.quote(inputChatContentEt.getText().toString()) + ")";
                        webView.loadUrl("javascript:" + cmd);
                        inputChatContentEt.setText("");
                        KPSwitchConflictUtil.hidePanelAndKeyboard(emojKpLlyt);
                        emojIv.setImageResource(R.mipmap.ic_emoj);
                    }
                }else{
                    LoginActivity.launch(mContext);
                }
            }
        });

        // The context is cast to BaseActivity, so this helper can only be built with such an
        // activity. Whenever the keyboard appears, the listener puts the emoji icon back.
        KeyboardUtil.attach((BaseActivity) mContext, emojKpLlyt
                , new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        if (isShowing) {
                            emojIv.setImageResource(R.mipmap.ic_emoj);
                        }
                    }
                });

        // KPSwitchConflictUtil swaps between panel and keyboard when emojIv is tapped;
        // isPopupShowing tells which of the two is now up.
        KPSwitchConflictUtil.attach(emojKpLlyt,
                emojIv, inputChatContentEt, new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(View v, boolean isPopupShowing) {
                        if (isPopupShowing) {
                            inputChatContentEt.clearFocus();
                            // Building the pager here means the emoji pages are created on the
                            // first opening of the panel, not when the helper is constructed.
                            initAdapter();
                            emojIv.setImageResource(R.mipmap.ic_input);
                        } else {
                            inputChatContentEt.requestFocus();
                            emojIv.setImageResource(R.mipmap.ic_emoj);
                        }
                    }
                });
    }

    public void initAdapter() {
        // The body runs once per helper because adapter stays set afterwards. Repeating it would
        // add a second row of page dots and a second page listener.
        if (adapter == null) {
            adapter = new ViewpagerAdapter(mContext);
            viewPager.setAdapter(adapter);
            adapter.setOnEmojiClickListener(new OnEmojiClickListener() {
                @Override
                public void onClick(String emojiStr) {
                    // The last cell of every page carries the string del. It is turned into a
                    // delete key press, so the input removes text as the hardware key would
                    // instead of appending the word.
                    if ("del".equals(emojiStr)) {
                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        inputChatContentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    } else {
                        inputChatContentEt.append(emojiStr);
                    }
                }
            });
            viewPager.setCurrentItem(0);
            // Dots are added after the adapter exists, because setupWithPagerPoint sizes the row
            // from getCount.
            adapter.setupWithPagerPoint(viewPager, pointLlyt);
        }
    }

    /**
     * 表情包适配器
     */
    public class ViewpagerAdapter extends PagerAdapter {
        private Context mContext;
        private ArrayList<String> mEmojis;
        /**
         * Pages are built once in the constructor and reused: instantiateItem re-adds the same
         * view and destroyItem only detaches it.
         */
        private List<View> mPagers;

        private OnEmojiClickListener mEmojiClickListener;

        public ViewpagerAdapter(Context context) {
            this.mContext = context;
            // mEmojis must be set before getPagerList runs, since that method reads the field and
            // returns null when it is empty, which getCount turns into zero pages.
            mEmojis = getEmojis();
            mPagers = getPagerList();
        }

        @Override
        public int getCount() {
            return mPagers == null ? 0 : mPagers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mPagers.get(position);
            if (view != null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 获取 emoji 编码集数据
         */
        public ArrayList<String> getEmojis() {
            ArrayList<String> emojisList = new ArrayList<String>();
            // Both bounds are inclusive, so the list holds 0x1F644 - 0x1F600 + 1 = 69 strings.
            for (int unicode = 0x1F600; unicode <= 0x1F644; unicode++) {
                emojisList.add(codeString(unicode));
            }
            return emojisList;
        }

        /**
         * 二进制编码 转 对用的字符
         */
        private String codeString(int unicode) {
            // Every value in getEmojis's range lies above the 16-bit range, so charCount is 2 and
            // toChars yields the surrogate pair that forms the character.
            int charCount = Character.charCount(unicode);

            if (charCount == 1) {
                return String.valueOf(unicode);
            }
            char[] chars = Character.toChars(unicode);
            return new String(chars);
        }

        /**
         * 根据 emoji 的list集合 获取ViewPage 分页Gridview的View集合
         */
        public List<View> getPagerList() {
            if (mEmojis == null || mEmojis.size() <= 0) {
                return null;
            }
            List<View> pagerList = new ArrayList<View>();

            // 每页 20 个表情，另加一个删除键
            int pageCount = mEmojis.size() / 20;
            // With 69 emojis, pageCount is 3 and remainder is 9, so the loop below builds four
            // pages.
            int remainder = mEmojis.size() % 20;

            int from = 0;

            // The loop runs pageCount + 1 times, and the final pass handles the remainder; from
            // advances by 20 only on full pages.
            for (int i = 0; i <= pageCount; i++) {
                GridView gridView = new GridView(mContext);
                gridView.setNumColumns(7);
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView.setGravity(Gravity.CENTER);
                ArrayList<String> subList = new ArrayList<String>();
                // Traced for 69 emojis, the last pass starts at from = 60 and stops before 60 + 9
                // - 4 = 65, so it takes indices 60 to 64. That page gets five emojis, and indices
                // 65 to 68 are not shown. If remainder is 4 or less, this page holds only the
                // delete key.
                if (i == pageCount) {
                    // 最后一页少取 4 个表情
                    for (int j = from; j < from + remainder - 4; j++) {
                        subList.add(mEmojis.get(j));
                    }
                }else{
                    for (int j = from; j < from + 20; j++) {
                        subList.add(mEmojis.get(j));
                    }
                    from += 20;
                }
                // The delete marker goes last on every page, and EmojiGvAdapter relies on this by
                // drawing its final position as the delete icon. Full pages thus have 21 cells,
                // three rows of seven.
                subList.add("del");
                EmojiGvAdapter emojiAdapter = new EmojiGvAdapter(mContext, subList);
                gridView.setAdapter(emojiAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked string comes from the page's own adapter, so del arrives
                        // like any emoji and the listener tells it apart.
                        String emoji = (String) parent.getAdapter().getItem(position);
                        if (mEmojiClickListener != null) {
                            mEmojiClickListener.onClick(emoji);
                        }
                    }
                });
                pagerList.add(gridView);
            }
            return pagerList;
        }

        /**
         * 设置 ViewPage 对应角标
         *
         * @param pager       ViewPage
         * @param pointLayout 存放角标的容器
         */
        public void setupWithPagerPoint(ViewPager pager, final LinearLayout pointLayout) {
            // 添加默认的所有角标
            int count = getCount();
            // There is one dot per page. The first starts as ic_point, which marks the current
            // page, and the rest as ic_point_select, matching setCurrentItem(0) in initAdapter.
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.mipmap.ic_point_select);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp10);

                if (i == 0) {
                    imageView.setImageResource(R.mipmap.ic_point);
                }
                pointLayout.addView(imageView, lp);
            }
            // viewPage 页面切换事件监听
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // On each page change every dot is reset and then the dot at the new position
                    // is set. This relies on the row holding exactly one dot per page, in page
                    // order.
                    if (pointLayout != null && pointLayout.getChildCount() > 0) {
                        for (int i = 0; i < pointLayout.getChildCount(); i++) {
                            ((ImageView) pointLayout.getChildAt(i)).setImageResource(R.mipmap.ic_point_select);
                        }
                        // 替换页面选中时对应的选中图片
                        ((ImageView) pointLayout.getChildAt(position)).setImageResource(R.mipmap.ic_point);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        public void setOnEmojiClickListener(OnEmojiClickListener onEmojiClickListener) {
            this.mEmojiClickListener = onEmojiClickListener;
        }

    }

    /**
     * 表情点击事件回调
     */
    public interface OnEmojiClickListener {
        void onClick(String emoji);
    }

    /**
     * 表情包GridView适配器
     */
    public class EmojiGvAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> mEmojis;

        public EmojiGvAdapter(Context context, ArrayList<String> emojis) {
            this.mContext = context;
            this.mEmojis = emojis;
        }

        @Override
        public int getCount() {
            return mEmojis == null ? 0 : mEmojis.size();
        }

        @Override
        public String getItem(int position) {
            return mEmojis == null ? "" : mEmojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell is inflated only when the GridView has none to recycle, and its text view
            // is cached in the tag for reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_emoji, null);
                viewHolder.emojiTv = convertView.findViewById(R.id.tv_emoji);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The last position is the del entry added by getPagerList. It shows no text and
            // instead uses a 50 by 40 pixel ic_del background with fixed pixel margins.
            if(position == mEmojis.size()-1){
                viewHolder.emojiTv.setText("");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50,40);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(30,20,30,0);
                viewHolder.emojiTv.setLayoutParams(layoutParams);
                viewHolder.emojiTv.setBackgroundResource(R.mipmap.ic_del);
            }else{
                viewHolder.emojiTv.setText(getItem(position));
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView emojiTv;
        }
    }
}
