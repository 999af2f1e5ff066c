/*
 * Defines the messages the contact-us presenter posts on the event bus. They are a result holding
 * the server reply, show and hide progress signals, and an alert carrying a text. These are inner,
 * non-static classes, so they are created through the factory methods of an outer instance.
 */
package app.com.harajhafrelbatin.activites.ContactUsPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

public class ContactUsEvents
{

    /**
     * Carries the server reply after a successful send.
     */
    public class ContactUsEvent {
        DefaultDataModel defaultDataModel;

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }
    }



    /**
     * Empty marker event; subscribers react to its type alone.
     */
    public class ShowProgress {
    }

    public class HideProgress {
    }

    public class ShowAlert {
        String alert;

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

    }

    /**
     * Every factory call returns a fresh instance, so posted events are never shared between
     * posts.
     */
    public ContactUsEvent getContactEvent() {
        return new ContactUsEvent();
    }

    public ShowProgress getShowProgress() {
        return new ShowProgress();
    }

    public HideProgress getHideProgress() {
        return new HideProgress();
    }

    public ShowAlert getShowAlertEvent() {
        return new ShowAlert();
    }
}
