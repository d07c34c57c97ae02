package com.ssomar.score.sobject;

import com.ssomar.score.features.FeatureParentInterface;
import com.ssomar.score.splugin.SPlugin;
import java.util.List;
import lombok.*;
import org.bukkit.configuration.ConfigurationSection;

/** Stand-in for SCore's SObject: an object of a plug-in, with an id, read from a configuration. */
@Getter
@RequiredArgsConstructor
public abstract class SObject implements FeatureParentInterface {

    private final String id;

    /** Returns the errors found, one text each. */
    public abstract List<String> load(SPlugin plugin, ConfigurationSection config, boolean isPremiumLoading);
}
