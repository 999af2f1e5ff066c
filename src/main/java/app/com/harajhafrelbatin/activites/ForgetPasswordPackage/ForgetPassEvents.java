/*
 * Defines the event objects the forgot-password presenter posts on the default EventBus and the
 * activity receives in its @Subscribe methods: show progress, hide progress, a success event
 * carrying the server reply, and an alert carrying a message. Each getter builds a fresh instance,
 * so a posted event never carries data left over from an earlier post.
 */
package app.com.harajhafrelbatin.activites.ForgetPasswordPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

public class ForgetPassEvents {

    class ShowProgress {
    }

    class HideProgress {
    }

    class ResetPassSuccess {
        DefaultDataModel defaultDataModel;

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }
    }

    class ShowAlert {
        String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    ShowProgress getShowProgress() {
        return new ShowProgress();
    }

    HideProgress getHideProgress() {
        return new HideProgress();
    }

    ResetPassSuccess getResetPassSuccess() {
        return new ResetPassSuccess();
    }

    ShowAlert getShowAlert() {
        return new ShowAlert();
    }
}
