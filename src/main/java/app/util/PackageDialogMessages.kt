/*
 * Supplies three confirmation texts for package changes, in the language that
 * ProjectApplication.localeManager reports on each property read. Each getter starts from English
 * for en, or from the fallback "Please Confirm.en" for any other code. It then overrides that text
 * for az and ru, so only those three codes get a full sentence.
 */
package app.util

import com.talnotia.ProjectApplication

object PackageDialogMessages {

val deleteCurrentPackageMessage: String
    get() {
        // The checks run in order and later ones overwrite confirmMsgUI. With language az, the
        // first branch gives the fallback and the az check then replaces it.
        var confirmMsgUI = if (ProjectApplication.localeManager.language == "en") {
            "Your current package will be deleted. Please confirm to continue."
        } else {
            "Please Confirm.en"
        }

        if (ProjectApplication.localeManager.language == "az") {
            confirmMsgUI = "Mövcud paketin ləğv olunacaq. Davam etmək üçün təsdiq et."
        }
        if (ProjectApplication.localeManager.language == "ru") {
            confirmMsgUI = "Твой текущий пакет будет удален. Пожалуйста, подтверди, чтобы продолжить."
        }

        return confirmMsgUI
    }

val replacePackageMessage: String
    get() {
        // Same selection as above, with the replacement wording.
        var confirmMsgUI = if (ProjectApplication.localeManager.language == "en") {
            "Your current package will be replaced with new one. Please confirm to continue."
        } else {
            "Please Confirm.en"
        }

        if (ProjectApplication.localeManager.language == "az") {
            confirmMsgUI = "Mövcud paketin yenisi ilə əvəz olunacaq. Davam etmək üçün təsdiq et."
        }
        if (ProjectApplication.localeManager.language == "ru") {
            confirmMsgUI = "Твой текущий пакет будет заменен новым. Пожалуйста, подтверди, чтобы продолжить."
        }

        return confirmMsgUI
    }

val activationChargeMessage: String
    get() {
        var confirmMsgUI = if (ProjectApplication.localeManager.language == "en") {
            "Activation is chargeable. Please confirm to continue."
        } else {
            "Please Confirm.en"
        }

        if (ProjectApplication.localeManager.language == "az") {
            confirmMsgUI = "Aktivləşdirmə ödənişlidir. Davam etmək üçün təsdiq et."
        }
        if (ProjectApplication.localeManager.language == "ru") {
            confirmMsgUI = "Активация платная. Пожалуйста, подтверди, чтобы продолжить."
        }

        return confirmMsgUI
    }
}
