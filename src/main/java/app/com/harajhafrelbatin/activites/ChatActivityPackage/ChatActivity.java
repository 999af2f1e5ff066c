/*
 * Runs a chat between the signed-in user, whose USER_ID comes from default preferences, and
 * another user about one advert. The item id, the other user's id and name, and the channel id
 * come from the Intent. The history arrives through a Retrofit call and installs the adapter. Live
 * replies, seen and typing updates then arrive as EventBusSocketEvents events and are handled on
 * the main thread by the @Subscribe methods. chatList is shared by the adapter and all handlers,
 * so every change is followed by a matching notify call. Sending goes out over the socket and is
 * appended locally. onDestroy unregisters and disconnects.
 */
package app.com.harajhafrelbatin.activites.ChatActivityPackage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.harajhafrelbatin.EncodeAndDecodeString.EncodeDecodeString;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.MsgDataModel;
import app.com.harajhafrelbatin.RetrofitModel.NotificationCount;
import app.com.harajhafrelbatin.SingletonRetrofit;
import app.com.harajhafrelbatin.Socket.EventBusSocketEvents;
import app.com.harajhafrelbatin.Socket.InitSocket;
import app.com.harajhafrelbatin.activites.ProfileActivityPackage.ProfileActivity;
import app.com.harajhafrelbatin.services.NotificationService;

import com.github.nkzawa.socketio.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends Activity implements View.OnClickListener, TextWatcher {
    EditText msgData;
    ImageView sendMsgBtn;
    TextView itemIdTitle;

    TextView userName;
    TextView time;

    TextView accept;

    TextView price;
    TextView details;

    ImageView selectImage;

    RecyclerView chatRecycler;

    String userNameString = "";
    String priceString = "";
    String detaildString = "";
    String photoString = "";

    /**
     * Starts as the Intent's channel id and is replaced by the channelid of each matching incoming
     * reply. It is sent with every seen and typing signal.
     */
    String channelId = "";

    String anotherUserId = "";

    String rtype = "";

    String anotherUserName = "";

    int rating = 0;

    String itemId = "";

    ImageView person;

    String timeString = "";

    TextView title;

    String userId = "";

    SharedPreferences preferences;

    Socket socket;

    int screenWidth;

    int galleryRequest = 1;

    int permissionRequest = 2;

    /**
     * True while no typing signal has been sent since the input box was last empty, so one burst
     * of text sends just one typing emit.
     */
    boolean typingFlag = true;

    /**
     * This same list object is handed to MessageChatAdapter. Whenever a new list is assigned, a
     * new adapter is set on it, so position notifications always refer to the list the adapter
     * holds.
     */
    List<MsgDataModel> chatList = new ArrayList<>();

    int hight;

    /**
     * A single placeholder row shown while the other user types. contains and indexOf find it
     * through MsgDataModel's equals.
     */
    MsgDataModel typingReplyBean = new MsgDataModel();

    int place_picker = 50;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        EventBus.getDefault().register(this);

        // Converts 200 dp to pixels. For example, at density 2.0 hight is 400, and marginPixel is
        // (int)(10 / 2.0) = 5, so screenWidth is the width in pixels minus 5.
        hight = (int) (200 * getResources().getDisplayMetrics().density);
        int marginPixel = (int) (10 / getResources().getDisplayMetrics().density);

        screenWidth = getResources().getDisplayMetrics().widthPixels - marginPixel;


        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        userId = preferences.getString("USER_ID", "");

        // Must come before init_views, which displays anotherUserName and itemId, and before the
        // server calls below, which send these ids.
        getDataFromIntent();
        init_views();


        refreshMsgCountFromServer();

        chatRecycler = (RecyclerView) findViewById(R.id.chatRecycler);

        chatRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The request is asynchronous. Until it succeeds, the recycler has no adapter, and the
        // event handlers that check for one ignore events.
        getMsgsFromServer();

        // The socket is started and joined with this user's id before the four event listeners are
        // attached. The seen signal is then sent with the current channelId.
        socket = InitSocket.startSocket();
        InitSocket.socketEvents();
        InitSocket.joinSocket(userId);

        socket.on("sendreply", InitSocket.getReplyFromSocket());

        socket.on("userseen", InitSocket.getUserSeenListner());

        socket.on("typing", InitSocket.getTypingListner());

        socket.on("stoptyping", InitSocket.getStopTypingListner());


        createTypingBean();

        InitSocket.setUserSeen(userId, anotherUserId, itemId, channelId);


    }

    /**
     * Fetches this user's unread counts and rebroadcasts them as
     * NotificationService.Broadcast_Action with the countNoti and chatCount extras. Any exception
     * in onResponse, such as a null body on an error response, is caught and printed, and a
     * network failure is ignored.
     */
    private void refreshMsgCountFromServer() {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

        Call<NotificationCount> conn = retrofitApi.getNotificationCount(userId);
        conn.enqueue(new Callback<NotificationCount>() {
            @Override
            public void onResponse(Call<NotificationCount> call, Response<NotificationCount> response) {
                try {
                    Intent intent = new Intent(NotificationService.Broadcast_Action);
                    intent.putExtra("countNoti", response.body().getContpush());
                    intent.putExtra("chatCount", response.body().getContmsg());
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<NotificationCount> call, Throwable t) {

            }
        });
    }

    /**
     * Prepares the placeholder once, marked as seen and typing with an empty sender.
     */
    private void createTypingBean() {
        typingReplyBean.setSeen("1");
        typingReplyBean.setTyping(true);
        typingReplyBean.setSender("");
    }

    private void showTopChatOperations() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsgFromSocket(EventBusSocketEvents.ReplyMsgEventJsonObject replyMsgEventJsonObject) {


        // With no adapter yet, the reply is dropped. A missing key in the JSON makes getString
        // throw, and that exception is caught below, which also drops the reply.
        RecyclerView.Adapter adapter = chatRecycler.getAdapter();

        try {
            if (adapter != null) {
                String content = replyMsgEventJsonObject.getReplyMsg().getString("content");

                String time = replyMsgEventJsonObject.getReplyMsg().getString("stringtime");

                String itemIdJson = replyMsgEventJsonObject.getReplyMsg().getString("itemid");

                // Only replies for this item from anotherUserId are shown, and only they set
                // channelId; each one also re-sends the seen state.
                if (itemIdJson.equals(itemId) && replyMsgEventJsonObject.getReplyMsg().getString("userid").equals(anotherUserId)) {

                    channelId = replyMsgEventJsonObject.getReplyMsg().getString("channelid");

                    InitSocket.setUserSeen(userId, anotherUserId, itemId, channelId);

                    MsgDataModel replyMsg = new MsgDataModel();
                    // content is decoded with EncodeDecodeString, the counterpart of the
                    // encodeString call used when sending.
                    replyMsg.setMessage(EncodeDecodeString.decodeString(content));
                    replyMsg.setDatecreate(time);
                    replyMsg.setSender(replyMsgEventJsonObject.getReplyMsg().getString("userid"));


                    if (chatList == null) {
                        chatList = new ArrayList<>();
                    }
                    chatList.add(replyMsg);

                    if (chatRecycler.getAdapter() == null) {
                        MessageChatAdapter messageChatAdapter = new MessageChatAdapter(this, chatList, userId);

                        chatRecycler.setAdapter(messageChatAdapter);
                    } else {
                        // The reply was appended, so its position is the last index,
                        // chatList.size() - 1.
                        chatRecycler.getAdapter().notifyItemInserted(chatList.size() - 1);
                    }

                    chatRecycler.scrollToPosition(chatList.size() - 1);

                    // A reply from the other user marks every row in the list as seen, including
                    // this user's own messages.
                    setAllMsgSeen();
                }


            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeenEvent(EventBusSocketEvents.SeenEvent seenEvent) {
        // A seen event counts only when both its item id and its channel id match the current
        // ones, so it is ignored until channelId is known.
        if (chatRecycler.getAdapter() != null) {
            if (seenEvent.getItemid().equals(itemId) && seenEvent.getChannelid().equals(channelId)) {
                setAllMsgSeen();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void typingEvent(EventBusSocketEvents.TypingEvent typingEvent) {
        if (chatRecycler.getAdapter() != null) {

            // Only the item id is compared. The contains check below keeps the placeholder from
            // being added twice when typing events repeat.
            if (typingEvent.getItemid().equals(itemId)) {

                if (!chatList.contains(typingReplyBean)) {
                    chatList.add(typingReplyBean);

                    chatRecycler.getAdapter().notifyItemInserted(chatList.size() - 1);

                    chatRecycler.scrollToPosition(chatList.size() - 1);
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgSent(EventBusSocketEvents.MsgSent msgSent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopTypingEvent(EventBusSocketEvents.StopTyping stopTyping) {
        if (chatRecycler.getAdapter() != null) {

            if (stopTyping.getItemid().equals(itemId)) {
                // Removes nothing when the placeholder is not in the list. It may sit mid-list when
                // replies arrived after it, so its own position is removed.
                int start = chatList.indexOf(typingReplyBean);

                if (start >= 0) {
                    chatList.remove(start);
                    chatRecycler.getAdapter().notifyItemRemoved(start);
                }

                // Scrolls to the last row whether or not a placeholder was removed.
                chatRecycler.scrollToPosition(chatList.size() - 1);
            }
        }

    }


    /**
     * Sets seen to "1" on every row and redraws the whole list. Any exception, such as a missing
     * adapter, is caught and printed.
     */
    private void setAllMsgSeen() {

        try {
            for (int i = 0; i < chatList.size(); i++) {
                chatList.get(i).setSeen("1");
            }

            chatRecycler.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a successful response, chatList is replaced by the response body, wrapped in a new
     * adapter and scrolled to the last row. A non-success response or a failure leaves the list
     * and adapter unchanged.
     */
    private void getMsgsFromServer() {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

        Log.v("sasa", userId + "   " + anotherUserId + "   " + itemId);
        Call<List<MsgDataModel>> conn = retrofitApi.getChatMsg(userId, anotherUserId, itemId);
        conn.enqueue(new Callback<List<MsgDataModel>>() {
            @Override
            public void onResponse(Call<List<MsgDataModel>> call, Response<List<MsgDataModel>> response) {
                if (response.isSuccessful()) {
                    chatList = response.body();

                    MessageChatAdapter messageChatAdapter = new MessageChatAdapter(ChatActivity.this, chatList, userId);

                    chatRecycler.setAdapter(messageChatAdapter);

                    chatRecycler.scrollToPosition(chatList.size() - 1);
                }
            }

            @Override
            public void onFailure(Call<List<MsgDataModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Each extra defaults to "", and without any extras every field keeps its "" initial value.
     */
    private void getDataFromIntent() {
        if (getIntent().getExtras() != null) {
            itemId = getIntent().getExtras().getString("itemid", "");

            anotherUserId = getIntent().getExtras().getString("anotheruser", "");

            anotherUserName = getIntent().getExtras().getString("anotheruserName", "");

            channelId = getIntent().getExtras().getString("channelid", "");

        }
    }


    /**
     * Registers this activity as the click listener for the person, userName and sendMsg views and
     * as the TextWatcher for the input box.
     */
    private void init_views() {

        title = (TextView) findViewById(R.id.title);
        title.setText("المحادثة");

        person = (ImageView) findViewById(R.id.person);
        person.setOnClickListener(this);

        userName = (TextView) findViewById(R.id.userName);
        userName.setText(anotherUserName + "");
        userName.setOnClickListener(this);


        time = (TextView) findViewById(R.id.time);

        itemIdTitle = (TextView) findViewById(R.id.dialogName);
        itemIdTitle.setText(" رقم الإعلان # " + itemId);

        msgData = (EditText) findViewById(R.id.msgData);
        msgData.addTextChangedListener(this);

        sendMsgBtn = (ImageView) findViewById(R.id.sendMsg);
        sendMsgBtn.setOnClickListener(this);

    }


    /**
     * Dispatches by view id. Both the person and userName views open ProfileActivity with
     * anotherUserId as "userid".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person: {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("userid", anotherUserId);
                startActivity(intent);
                break;
            }


            case R.id.sendMsg: {
                try {


                    // A stop-typing signal goes out on every send tap, even when the box turns out
                    // to be empty.
                    InitSocket.setUserStopTyping(anotherUserId, itemId, channelId);

                    JSONObject jsonMsg = new JSONObject();
                    jsonMsg.put("itemid", itemId);
                    // The payload carries the trimmed, encoded text, while the local row below
                    // shows the untrimmed text.
                    jsonMsg.put("message", EncodeDecodeString.encodeString(msgData.getText().toString().trim()));
                    jsonMsg.put("sender", userId);
                    jsonMsg.put("receiver", anotherUserId);


                    // For example, "  hi \n" trims to "hi", so it is both sent and shown. A box
                    // holding only spaces or newlines shows the toast instead.
                    if (!TextUtils.isEmpty(msgData.getText().toString().trim())) {

                        if (!msgData.getText().toString().replaceAll("\n", "").trim().isEmpty()) {
                            InitSocket.sendMsg(jsonMsg);
                        }


                        MsgDataModel msgDataModel = new MsgDataModel();
                        msgDataModel.setMessage(msgData.getText().toString());
                        msgDataModel.setSender(userId);
                        msgDataModel.setDatecreate("الاَن");
                        msgDataModel.setSeen("");


                        // An empty list is replaced by a fresh one holding just this message, with
                        // its own adapter. Otherwise the message is appended and announced as an
                        // insert at the last index.
                        if (chatList != null && chatList.size() == 0) {
                            chatList = new ArrayList<>();
                            chatList.add(msgDataModel);

                            MessageChatAdapter messageChatAdapter = new MessageChatAdapter(this, chatList, userId);
                            chatRecycler.setAdapter(messageChatAdapter);

                            chatRecycler.scrollToPosition(chatList.size() - 1);


                        } else {
                            chatList.add(msgDataModel);

                            chatRecycler.getAdapter().notifyItemInserted(chatList.size() - 1);

                            chatRecycler.scrollToPosition(chatList.size() - 1);
                        }

                        // Clearing the box calls onTextChanged with length 0, which resets
                        // typingFlag and sends stop-typing again.
                        msgData.setText("");

                    } else {
                        Toast.makeText(this, "أكتب نص الرسالة", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }


            case R.id.userName: {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("userid", anotherUserId);
                startActivity(intent);

                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the MediaStore DATA column for the given Uri and reads the first row. Returns ""
     * when the query gives no cursor.
     */
    String getPath(Uri selectedImage) {
        String result = "";
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(selectedImage, projection, null, null, null);
        if (cursor != null) {
            int coulmnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(coulmnIndex);
            Log.v("path", result + ">>>");
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequest && grantResults != null && grantResults.length > 0) {
            // Once READ_EXTERNAL_STORAGE is granted, an image picker opens with request code
            // galleryRequest. If it is still denied, the permission is requested again on API 23
            // and above, where requestPermissions exists.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, galleryRequest);


            } else {

                if (Build.VERSION.SDK_INT >= 23)
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequest);


            }
        }
    }




    private void acceptOffer() {

    }


    /**
     * These setters only store values; none of them updates a view.
     */
    public void setUserNameString(String userNameString) {
        this.userNameString = userNameString;
    }


    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }


    public void setDetaildString(String detaildString) {
        this.detaildString = detaildString;
    }


    public void setRating(int rating) {
        this.rating = rating;
    }


    public void setPhotoString(String photoString) {
        this.photoString = photoString;
    }


    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    public void setOfferId(String offerId) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * For example, typing "a" sees typingFlag true, so typing is sent and the flag cleared. Typing
     * "ab" then sends nothing. Deleting back to "" sets the flag again and sends stop-typing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            if (typingFlag) {
                InitSocket.setUserTyping(anotherUserId, itemId, channelId);
                typingFlag = false;
            }
        } else if (s.length() == 0) {
            typingFlag = true;

            InitSocket.setUserStopTyping(anotherUserId, itemId, channelId);


        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Unregistering balances the register call in onCreate. Stop-typing is emitted before
     * disconnect, and off removes every listener attached to the socket.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        InitSocket.setUserStopTyping(anotherUserId, itemId, channelId);
        socket.disconnect();
        socket.off();
    }


}
