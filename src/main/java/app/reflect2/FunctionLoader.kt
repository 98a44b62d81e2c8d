package app.reflect2

import fa.v_2

import m9.i_2

import s8.x0_2

/** Loads a function descriptor from its proto through the member deserializer. */
internal object FunctionLoader : (v_2, i_2) -> x0_2 {

    /**
     * A singleton, so every readMetadata call shares one stateless loader.
     */
    override fun invoke(deserializer: v_2, proto: i_2): x0_2 {
        return deserializer.j(proto)
    }

}
