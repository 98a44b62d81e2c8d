package backend;

import static backend.Backend.refuse;

import backend.Backend.Call;
import java.util.regex.Pattern;

/** The customer's own account: e-mail, password, billing language, photo, lost SIM, deletion. */
final class Profile {
    private Profile() {}

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static void register(Backend b) {
        b.serve("customerservices/updatecustomeremail", Profile::updateEmail);
        b.serve("customerservices/changepassword", Profile::changePassword);
        b.serve("customerservices/changebillinglanguage", Profile::changeBillingLanguage);
        b.serve("generalservices/uploadimage", Profile::uploadImage);
        b.serve("generalservices/reportlostsim", Profile::reportLostSim);
        b.serve("customerservices/deletecustomer", Profile::deleteCustomer);
    }

    /** UpdateEmailRequest {email}: stores the address. */
    static Object updateEmail(Call call) {
        String email = call.str("email");
        if (!EMAIL.matcher(email).matches()) {
            throw refuse(Backend.INVALID, "Please enter a valid e-mail address.");
        }
        call.customer.profile.put("email", email);
        return Json.map("message", "Your e-mail address has been updated.");
    }

    /**
     * ChangePasswordRequest {confirmNewPassword, oldPassword, newPassword, msisdn}. The app encrypts
     * the three passwords with a key the stand-in does not have, so it checks only what it can: the
     * number, that the fields came through, and that the new password and its confirmation agree.
     * The stored password is left as it is, since the new one cannot be read.
     */
    static Object changePassword(Call call) {
        String msisdn = Accounts.nationalNumber(call.str("msisdn"));
        if (!msisdn.isEmpty() && !msisdn.equals(call.customer.msisdn)) {
            throw refuse(Backend.DENIED, "This number does not belong to your session.");
        }
        String oldPassword = call.str("oldPassword");
        String newPassword = call.str("newPassword");
        String confirm = call.str("confirmNewPassword");
        if (oldPassword.isEmpty() || newPassword.isEmpty() || confirm.isEmpty()) {
            throw refuse(Backend.INVALID, "The passwords could not be read. Please try again.");
        }
        if (!newPassword.equals(confirm)) {
            throw refuse(Backend.INVALID, "The new password and its confirmation do not match.");
        }
        return Json.map("message", "Your password has been changed.");
    }

    /** ChangeBillingRequest {language}: the language of the customer's bills. */
    static Object changeBillingLanguage(Call call) {
        String language = call.str("language");
        if (language.isEmpty()) throw refuse(Backend.INVALID, "Choose a language.");
        call.customer.profile.put("billingLanguage", language);
        return new Backend.Done("Your billing language has been changed.", Json.map("message", "Your billing language has been changed."));
    }

    /** ProfilePictureUploadRequest {image (Base64), ext, actionType "1" upload / "3" remove}. */
    static Object uploadImage(Call call) {
        String action = call.str("actionType");
        if ("3".equals(action)) {
            call.customer.profile.put("imageURL", "");
            return new Backend.Done("Your profile picture has been removed.", Json.map("imageURL", ""));
        }
        if (!"1".equals(action) || call.str("image").isEmpty()) {
            throw refuse(Backend.INVALID, "The picture could not be read.");
        }
        String ext = call.str("ext").isEmpty() ? "jpg" : call.str("ext").replace(".", "");
        String url = call.backend.baseUrl() + "images/" + call.customer.msisdn + "-"
                + Integer.toHexString(call.str("image").hashCode()) + "." + ext;
        call.customer.profile.put("imageURL", url);
        return new Backend.Done("Your profile picture has been updated.", Json.map("imageURL", url));
    }

    /** SuspendNumberRequest {reasonCode}: reason "1" (lost SIM) suspends the number. */
    static Object reportLostSim(Call call) {
        if (call.str("reasonCode").isEmpty()) throw refuse(Backend.INVALID, "Choose a reason.");
        call.customer.profile.put("customerStatus", "suspended");
        call.customer.profile.put("statusDetails", "Suspended: lost SIM (reason " + call.str("reasonCode") + ")");
        return new Backend.Done("Your number has been suspended.", Json.map("message", "Your number has been suspended."));
    }

    /**
     * No body: once the number's "delete" PIN has been verified, forgets the customer and closes
     * all of its sessions.
     */
    static Object deleteCustomer(Call call) {
        String msisdn = call.customer.msisdn;
        Otps.Otp otp = call.backend.otps.get(Otps.key(msisdn, "delete"));
        if (otp == null || !otp.verified) {
            throw refuse(Backend.DENIED, "Please confirm the deletion with the PIN code sent to your number.");
        }
        call.backend.otps.remove(Otps.key(msisdn, "delete"));
        call.backend.customers.remove(msisdn);
        call.backend.sessions.values().removeIf(msisdn::equals);
        return new Backend.Done("Your number has been deleted.", Json.map("response", "Your number has been deleted."));
    }
}
