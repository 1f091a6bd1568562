package dalnebex.nonausea.asm;

import java.util.HashMap;
import java.util.Map;

/** A game method's name: its SRG name in the released game, its MCP name in a development environment. */
public class MCPNames
{
	/** Handed on from FML by NoNauseaPlugin: true in the released game. */
	public static boolean runtimeDeobfuscationEnabled = true;

	private static final Map<String, String> mcp = new HashMap<String, String>();

	static
	{
		mcp.put("func_78898_a", "updatePlayerMoveState");
		mcp.put("func_78479_a", "setupCameraTransform");
		mcp.put("func_78467_g", "orientCamera");
		mcp.put("func_70636_d", "onLivingUpdate");
	}

	public static String method(String srg)
	{
		return runtimeDeobfuscationEnabled ? srg : mcp.get(srg);
	}
}
