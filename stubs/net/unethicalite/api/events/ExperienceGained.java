// Stand-in for the Unethicalite API's ExperienceGained event (the client is not served here).
package net.unethicalite.api.events;

import net.runelite.api.Skill;

public class ExperienceGained {
    private final Skill skill;

    public ExperienceGained(Skill skill) {
        this.skill = skill;
    }

    public Skill getSkill() {
        return skill;
    }
}
