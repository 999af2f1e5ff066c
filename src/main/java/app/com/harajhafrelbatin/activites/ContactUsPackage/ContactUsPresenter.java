/*
 * Declares the single entry point the contact screen uses to submit the form fields.
 */
package app.com.harajhafrelbatin.activites.ContactUsPackage;

public interface ContactUsPresenter {
    void sendContactData(String name, String email, String phone, String detailes);

}
