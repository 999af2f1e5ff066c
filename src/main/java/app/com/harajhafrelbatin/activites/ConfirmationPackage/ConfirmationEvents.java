/*
 * Event types that ConfirmationPresenterImp posts on EventBus and that ConfirmationActivity's
 * @Subscribe methods receive, matched by event class. The types are non-static inner classes, so
 * they can only be built through an outer instance, and the getters here do that. Each getter
 * returns a fresh event, so one post never reuses another's data. Result events carry the network
 * model or message that the presenter sets just before posting; progress and failure events carry
 * nothing.
 */
package app.com.harajhafrelbatin.activites.ConfirmationPackage;

import app.com.harajhafrelbatin.RetrofitModel.ConfirmationDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SocialMediaDataModel;

public class ConfirmationEvents {

    public ConfirmationPhoneSuccess getConfirmationPhoneSuccess() {
        return new ConfirmationPhoneSuccess();
    }

    public ShowAlert getShowAlert() {
        return new ShowAlert();
    }

    public ShowProgress getShowProgress() {
        return new ShowProgress();
    }

    public HideProgress getHideProgress() {
        return new HideProgress();
    }

    public SendActiveCode getSendActiveCode() {
        return new SendActiveCode();
    }


    public SocialLoaded getSocialLoaded() {
        return new SocialLoaded();
    }

    public SocialFail getSocialFail() {
        return new SocialFail();
    }

    class SocialFail {

    }

    class SocialLoaded {
        /**
         * Set by the presenter from the response body; the activity reads its getSkype value as
         * the WhatsApp number.
         */
        SocialMediaDataModel socialMediaDataModel;

        public SocialMediaDataModel getSocialMediaDataModel() {
            return socialMediaDataModel;
        }

        public void setSocialMediaDataModel(SocialMediaDataModel socialMediaDataModel) {
            this.socialMediaDataModel = socialMediaDataModel;
        }
    }

    class SendActiveCode {
        DefaultDataModel defaultDataModel;

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }
    }

    class HideProgress {

    }

    class ShowProgress {

    }


    class ShowAlert {
        /**
         * Only ever holds a non-empty string, because the presenter skips posting ShowAlert when
         * the message is empty.
         */
        String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }


    class ConfirmationPhoneSuccess {

        /**
         * The activity shows this model's message and forwards its userid to the next screen.
         */
        ConfirmationDataModel confirmationDataModel;

        public ConfirmationDataModel getConfirmationDataModel() {
            return confirmationDataModel;
        }

        public void setConfirmationDataModel(ConfirmationDataModel confirmationDataModel) {
            this.confirmationDataModel = confirmationDataModel;
        }
    }
}
