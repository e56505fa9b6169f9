package app.auth.proto;

import java.util.List;

/** A keyset: its primary key id and its keys (KeyModel). */
public interface KeysetModel {
    int getKeyLen();

    List getKeys();
}
