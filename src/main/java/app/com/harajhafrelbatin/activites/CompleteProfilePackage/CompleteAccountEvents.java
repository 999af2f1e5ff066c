/*
 * Message types posted on EventBus from the presenter to the activity, whose subscribers pick them
 * by class. They are non-static inner classes, so each instance needs an enclosing
 * CompleteAccountEvents; the getters create a fresh instance on every call.
 */
package app.com.harajhafrelbatin.activites.CompleteProfilePackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

public class CompleteAccountEvents {


    class ShowProgress {
    }

    public ShowProgress getShowProgress() {
        return new ShowProgress();
    }

    class HideProgress {
    }

    public HideProgress getHideProgress() {
        return new HideProgress();
    }


    /**
     * Carries the text to show; the presenter sets msg before posting.
     */
    class ShowAlert {

        String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public ShowAlert getShowAlert() {
        return new ShowAlert();
    }


    /**
     * Carries the server response of a successful request, although the activity's handler does
     * not read it.
     */
    class CompleteAccountSuccess {

        DefaultDataModel defaultDataModel;

        public void setDefaultDataModel(DefaultDataModel completeAccountDataModel) {
            this.defaultDataModel = completeAccountDataModel;
        }

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }
    }

    public CompleteAccountSuccess getCompleteAccountSuccess() {
        return new CompleteAccountSuccess();
    }
}
