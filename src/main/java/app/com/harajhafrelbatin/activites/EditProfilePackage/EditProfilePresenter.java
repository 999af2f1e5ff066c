package app.com.harajhafrelbatin.activites.EditProfilePackage;

/**
 * Starts each edit-profile operation; outcomes are delivered later as bus events posted by the
 * implementation, so every method returns void.
 */
public interface EditProfilePresenter {
    void getProfile(String userid);
    void updateProfile(String userId , String password , String email ,
                       String phone ,String name , String path);

    void updatePassword(String userId , String oldPass ,String newPass);
    void showPhone(String userid , int showPhone);
    void editPhone(String userid ,String phone , String pass);
    void confirmEditPhone(String userid ,String code);
}
