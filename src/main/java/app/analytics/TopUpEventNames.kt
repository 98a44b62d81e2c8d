package app.analytics

object TopUpEventNames {


    val topUp: String = "top_up"
    val operatorCard: String = "orbit_card"
    /**
     * The private value here cannot be read from outside this object.
     */
    private val plasticCardRedirection: String = "plastic_card_redirection"
}
