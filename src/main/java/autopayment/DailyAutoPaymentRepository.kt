package autopayment

/**
 * The daily schedule form's repository: the form hands its values to the hosting screen, which
 * sends them, so it calls nothing.
 */
class DailyAutoPaymentRepository
