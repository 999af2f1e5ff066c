/*
 * Drives a contact-us submission. sendContactData posts a ShowProgress event, then hands the
 * fields to ContactUsModelImp with itself as the callback. Each outcome first posts HideProgress,
 * then a ContactUsEvent with the reply or a ShowAlert with the failure message. All communication
 * with the view goes through the default EventBus.
 */
package app.com.harajhafrelbatin.activites.ContactUsPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

import org.greenrobot.eventbus.EventBus;

public class ContactUsPresenterImp implements ContactUsPresenter , ContactUsModel.Listner {

    ContactUsModelImp contactUsModelImp;
    ContactUsEvents contactUsEvents;

    public ContactUsPresenterImp(){
        contactUsModelImp = new ContactUsModelImp();
        // Serves only as a factory here; every posted event is a new object.
        contactUsEvents = new ContactUsEvents();
    }


    @Override
    public void sendContactData(String name, String email, String phone, String detailes) {
        /*show progress*/
        EventBus.getDefault().post(contactUsEvents.getShowProgress());

        contactUsModelImp.sendContactUsToServer(name , email , phone , detailes ,this );

    }


    @Override
    public void onSucess(DefaultDataModel defaultDataModel) {
        /*hide progress*/
        EventBus.getDefault().post(contactUsEvents.getHideProgress());

        /*send data*/
        ContactUsEvents.ContactUsEvent contactEvent = contactUsEvents.getContactEvent();

        // The reply is passed on unchanged, so subscribers must handle whatever the model
        // delivered.
        contactEvent.setDefaultDataModel(defaultDataModel);

        EventBus.getDefault().post(contactEvent);

    }

    @Override
    public void onFailure(String msg) {
        /*hide progress*/
        EventBus.getDefault().post(contactUsEvents.getHideProgress());

        /*show message*/
        ContactUsEvents.ShowAlert showAlertEvent = contactUsEvents.getShowAlertEvent();

        // The failure text goes to subscribers as given, with no added wording.
        showAlertEvent.setAlert(msg);

        EventBus.getDefault().post(showAlertEvent);
    }
}
