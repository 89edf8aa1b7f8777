package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

/**
 * Stand-in for the Facebook SDK's game request dialog: show() starts the request screen for a
 * result, which comes back through the activity's onActivityResult and the callback manager. An
 * OK result with a "request" id succeeds, a cancel cancels, anything else is an error.
 */
public class GameRequestDialog {
    public static final String ACTION = "com.facebook.GAME_REQUEST";
    public static final int REQUEST_CODE = 0xface;
    private final Activity mActivity;

    public GameRequestDialog(Activity activity) {
        mActivity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String requestId = data == null ? null : data.getStringExtra("request");
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode == Activity.RESULT_OK && requestId != null) {
                callback.onSuccess(new Result(requestId));
            } else {
                callback.onError(new FacebookException("game request failed"));
            }
        });
    }

    public void show(GameRequestContent content) {
        Intent intent = new Intent(ACTION)
                .putExtra("title", content.getTitle())
                .putExtra("message", content.getMessage());
        // Starts a plain intent for ACTION, whereas the real dialog opens Facebook's request
        // screen through its app or the web.
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Holds only the request id, whereas the real Result also lists the recipients.
     */
    public static class Result {
        private final String mRequestId;

        Result(String requestId) {
            mRequestId = requestId;
        }

        public String getRequestId() {
            return mRequestId;
        }
    }
}
