package app.topup2

/**
 * The top-up menu's repository: the menu items come from the menus the main screen loaded, so it
 * calls nothing.
 */
class TopUpRepository
