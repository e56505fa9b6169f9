package core

class Output {
    /** Hands a reducer branch the state it shows. */
    class StateHandler<S, A>(val value: S)
}
