/*
 * Unlike the SDK's class, it isn't parcelable and has no recipients or data.
 */
package com.facebook.share.model;

/** Stand-in for the Facebook SDK's game request: its title and message. */
public class GameRequestContent {
    private final String mTitle;
    private final String mMessage;

    GameRequestContent(Builder builder) {
        mTitle = builder.mTitle;
        mMessage = builder.mMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public static class Builder {
        String mTitle;
        String mMessage;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
