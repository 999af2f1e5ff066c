// Stand-in for com.robertsimoes Shareable (not served by any registry): share() starts an ACTION_SEND
// chooser with the message, and the url after it when one is given. Every social channel goes
// through the same chooser.
package com.robertsimoes.shareable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class Shareable {

    private final Context context;
    private final String message;
    private final String url;

    private Shareable(Builder builder) {
        context = builder.context;
        message = builder.message;
        url = builder.url;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? message : message + "\n" + url);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static class Builder {

        private final Context context;
        private String message;
        private String url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder socialChannel(int socialChannel) {
            return this;
        }

        public Shareable build() {
            return new Shareable(this);
        }
    }
}
