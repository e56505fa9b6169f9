package core

class ActionHandler {
    /** Hands a reducer branch the state it shows. */
    class Callback<S, A>(val value: S)
}
