package zallaVel;

/**
 * Two outcomes, show_suc and show_fail, for displaying an operation's result.
 */
enum ResultDisplay {
    show_suc,
    show_fail
}
