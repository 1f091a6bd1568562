package net.minecraft.client.entity;

/** Stand-in for the game's client player, as Minecraft holds it. */
public class EntityClientPlayerMP extends EntityPlayerSP
{
}
