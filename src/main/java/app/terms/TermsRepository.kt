package app.terms

/**
 * The terms text comes with the login data (AppSession), so there is nothing to fetch here.
 */
class TermsRepository
