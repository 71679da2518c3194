// Stand-in for Cardinal Components API's RespawnCopyStrategy: what happens to a player component on respawn (no respawns in the host).
package org.ladysnake.cca.api.v3.entity;

public enum RespawnCopyStrategy { ALWAYS_COPY }
