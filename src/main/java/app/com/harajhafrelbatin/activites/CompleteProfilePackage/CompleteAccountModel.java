/*
 * Contract for validating and sending the account-completion data, with the result reported
 * through a callback.
 */
package app.com.harajhafrelbatin.activites.CompleteProfilePackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

public interface CompleteAccountModel {


    /**
     * Implementations report the outcome by calling either onDataSuccess or onDataFail on the
     * listener.
     */
    void completeProfile(String userid, String username,
                         String password, String email,
                         boolean policies,
                         Listner listner);

    interface Listner {

        void onDataSuccess(DefaultDataModel completeAccountDataModel);

        void onDataFail(String msg);

    }
}
